/*
 * Copies the intent extra product_sku into a GoodsDetailsActivity's product_sku field, leaving it
 * null when the extra is absent; the target must be that activity.
 */
package com.mibedex.shoper.ui.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsDetailsActivity substitute = (GoodsDetailsActivity)target;
    substitute.product_sku = substitute.getIntent().getStringExtra("product_sku");
  }
}
