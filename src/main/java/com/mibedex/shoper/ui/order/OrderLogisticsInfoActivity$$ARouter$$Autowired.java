/*
 * When ARouter injects an OrderLogisticsInfoActivity, copies the orderCode extra from its
 * launching intent into the field.
 */
package com.mibedex.shoper.ui.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderLogisticsInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderLogisticsInfoActivity substitute = (OrderLogisticsInfoActivity)target;
    // There is no fallback here: when the extra is absent, getStringExtra returns null and
    // orderCode becomes null.
    substitute.orderCode = substitute.getIntent().getStringExtra("orderCode");
  }
}
