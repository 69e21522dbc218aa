/*
 * Copies the isForResult flag from the intent into a GoodsSearchActivity when it calls ARouter's
 * inject; without the extra it stays false on a fresh activity.
 */
package com.mibedex.shoper.ui.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsSearchActivity substitute = (GoodsSearchActivity)target;
    substitute.isForResult = substitute.getIntent().getBooleanExtra("isForResult", substitute.isForResult);
  }
}
