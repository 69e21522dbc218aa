/*
 * Copies the goodsJson extra from the intent into a GoodsPopularActivity when it calls ARouter's
 * inject; a missing extra leaves the field null.
 */
package com.mibedex.shoper.ui.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsPopularActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsPopularActivity substitute = (GoodsPopularActivity)target;
    substitute.goodsJson = substitute.getIntent().getStringExtra("goodsJson");
  }
}
