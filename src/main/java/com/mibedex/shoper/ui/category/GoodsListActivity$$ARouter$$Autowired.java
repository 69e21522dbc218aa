/*
 * Copies the categoryId and productName extras into a GoodsListActivity. categoryId keeps its
 * current value when its extra is absent, productName becomes null, and the target must be that
 * activity.
 */
package com.mibedex.shoper.ui.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Reads two extras by the same names as the fields it fills.
 */
public class GoodsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsListActivity substitute = (GoodsListActivity)target;
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.productName = substitute.getIntent().getStringExtra("productName");
  }
}
