/*
 * Copies the intent extras that opened a GoodsImagesActivity into its image JSON and start
 * position fields. ARouter runs this when that activity calls ARouter.getInstance().inject(this).
 */
package com.mibedex.shoper.ui.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsImagesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsImagesActivity substitute = (GoodsImagesActivity)target;
    substitute.goodsImagesJson = substitute.getIntent().getStringExtra("goodsImagesJson");
    // A missing position extra keeps the field's current value, which is 0 on a fresh activity.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
