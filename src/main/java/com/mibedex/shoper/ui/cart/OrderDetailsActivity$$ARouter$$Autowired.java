/*
 * Copies three routed extras from the launching intent into OrderDetailsActivity's fields. The int
 * reads fall back to each field's current value when the extra is absent. goodsSku becomes null
 * when its extra is missing.
 */
package com.mibedex.shoper.ui.cart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailsActivity substitute = (OrderDetailsActivity)target;
    substitute.isSampleOrder = substitute.getIntent().getIntExtra("isSampleOrder", substitute.isSampleOrder);
    substitute.goodsCount = substitute.getIntent().getIntExtra("goodsCount", substitute.goodsCount);
    substitute.goodsSku = substitute.getIntent().getStringExtra("goodsSku");
  }
}
