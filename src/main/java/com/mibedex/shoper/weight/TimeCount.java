/*
 * Countdown timer that drives one TextView in one of two modes. In SMS mode it shows the remaining
 * seconds and makes the view clickable again at the end. In payment mode it shows the time through
 * TimeUtils and hides the view when done. Each tick makes the view unclickable; onFinish updates
 * the view according to the mode and then calls an optional listener.
 */
package com.mibedex.shoper.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.obnolix.common.utils.TimeUtils;

public class TimeCount extends CountDownTimer {
    public static final int COUNT_DOWN_TYPE_SMS = 0;//短信倒计时
    public static final int COUNT_DOWN_TYPE_PAY = 1;//订单支付倒计时
    private Context mContext;//Context
    private TextView mTextView;
    /**
     * Any value other than the two constants leaves the text untouched on tick and finish, though
     * ticks still disable clicks.
     */
    private int mType = COUNT_DOWN_TYPE_SMS;
    private TimeCountListener mListener;

    /**
     * 倒计时
     * @param textView 倒计时显示控件
     * @param countDownType 倒计时类型
     * @param millisInFuture 需要倒计时的时间
     * @param countDownInterval 时间间隔
     */
    public TimeCount(Context context,TextView textView,int countDownType, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mType = countDownType;
        this.mTextView = textView;

    }

    public TimeCount(Context context,TextView textView,long millisInFuture, long countDownInterval) {
        this(context,textView,COUNT_DOWN_TYPE_SMS, millisInFuture,countDownInterval);
    }

    @Override
    public void onFinish() {//计时完毕时触发
        switch (mType){
            case COUNT_DOWN_TYPE_SMS:
                mTextView.setText(R.string.login_get_sms_code);
                mTextView.setClickable(true);
                // setTextSize(float) takes sp, so this restores a 13 sp size.
                mTextView.setTextSize(13);
                break;
            case COUNT_DOWN_TYPE_PAY:
                mTextView.setVisibility(View.GONE);
                break;
        }
        if(mListener!=null){
            // The listener runs after the view has been updated, so it sees the final state.
            mListener.onTimeFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        mTextView.setClickable(false);//防止重复点击
        switch (mType){
            case COUNT_DOWN_TYPE_SMS:
                // Whole seconds come from integer division, so 59,999 ms shows as 59.
                mTextView.setText(String.format(mContext.getString(R.string.time_count_sms),millisUntilFinished /1000));
                break;
            case COUNT_DOWN_TYPE_PAY:
                mTextView.setText(String.format(mContext.getString(R.string.time_count_pay),TimeUtils.
                        timeCountByDay(millisUntilFinished/1000)));
                break;
        }

    }


    public void setTimeCountListener(TimeCountListener listener){
        this.mListener = listener;
    }

    public interface TimeCountListener{
        void onTimeFinish();
    }
}
