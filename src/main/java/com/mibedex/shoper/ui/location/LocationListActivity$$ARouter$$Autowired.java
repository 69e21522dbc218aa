/*
 * Copies the isFormUserCenter flag from the intent into a LocationListActivity when it calls
 * ARouter's inject; without the extra it stays false on a fresh activity.
 */
package com.mibedex.shoper.ui.location;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocationListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocationListActivity substitute = (LocationListActivity)target;
    substitute.isFormUserCenter = substitute.getIntent().getBooleanExtra("isFormUserCenter", substitute.isFormUserCenter);
  }
}
