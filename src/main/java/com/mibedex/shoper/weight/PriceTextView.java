/*
 * Restyles a price string on every setText. When the text holds both a ¥ sign and a decimal point,
 * everything from the point to the end is drawn 3 dp smaller, and everything from the ¥ sign
 * onward is drawn in one fixed color. Any other text is shown unchanged.
 */
package com.mibedex.shoper.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obnolix.common.utils.ScreenUtils;

public class PriceTextView extends AppCompatTextView{

    public PriceTextView(Context context) {
        super(context);
        initView();
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView(){

    }

    public void setText(CharSequence text, TextView.BufferType type) {
        // A null text shows as empty, as on a plain TextView.
        if (text == null) {
            text = "";
        }
        // The smaller size is in pixels: the current text size minus 3 dp. With a 42 px size on a
        // screen where 3 dp is 9 px, the decimals show at 33 px.
        int textSize = (int)this.getTextSize() - ScreenUtils.dp2px(getContext(),3);
        String value= text.toString();
        SpannableString ss=new SpannableString(text);
        if(!TextUtils.isEmpty(value)){
            int length = value.length();
            int indexS = value.indexOf("¥");
            // Only the first ¥ and the first dot count. For "¥12.50", indexS is 0 and indexE is 3,
            // so ".50" shrinks and all six characters change color.
            int indexE = value.indexOf(".");

            if (indexS>=0 && indexE>=0){
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize);
                ss.setSpan(ass, indexE, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan fontColor = new ForegroundColorSpan(Color.parseColor("#FFE22425"));
                ss.setSpan(fontColor, indexS, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The spanned copy is always passed on, even when no span was added.
        super.setText(ss, type);
    }
}
