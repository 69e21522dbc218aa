/*
 * Fills a PayOrderActivity's route fields from its launch intent. The order code is read as a
 * plain string, while the amount and jump flag fall back to the field's current value when their
 * extra is absent. The looked-up serialization service is not used for any of these three fields.
 */
package com.mibedex.shoper.ui.cart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayOrderActivity substitute = (PayOrderActivity)target;
    substitute.orderCode = substitute.getIntent().getStringExtra("orderCode");
    substitute.orderAmount = substitute.getIntent().getDoubleExtra("orderAmount", substitute.orderAmount);
    substitute.needJump = substitute.getIntent().getBooleanExtra("needJump", substitute.needJump);
  }
}
