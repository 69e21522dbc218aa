/*
 * Copies the orderCode and isSampleOrder extras into a MyOrderDetailsActivity when it calls
 * ARouter's inject; a missing orderCode leaves that field null.
 */
package com.mibedex.shoper.ui.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrderDetailsActivity substitute = (MyOrderDetailsActivity)target;
    substitute.orderCode = substitute.getIntent().getStringExtra("orderCode");
    // A missing isSampleOrder keeps the field's current value, which is 0 on a fresh activity.
    substitute.isSampleOrder = substitute.getIntent().getIntExtra("isSampleOrder", substitute.isSampleOrder);
  }
}
