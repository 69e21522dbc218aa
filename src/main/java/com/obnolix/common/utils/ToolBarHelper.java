/*
 * Wraps a toolbar layout containing a left icon, a right icon, a right text and a title view, and
 * offers chainable setters that change them. The constructor looks up each child view once and
 * registers this object as their click listener. onClick sends taps on the left icon to
 * onLeftClick and taps on either right-side view to onRightClick, and ignores taps until
 * setToolbarListener supplies a listener. setRightDrawable and setRightText each show their own
 * view and hide the other, so whichever is called last decides the visible right-side control.
 */
package com.obnolix.common.utils;

import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.Size;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolix.common.R;

public class ToolBarHelper implements View.OnClickListener{
    private Toolbar mToolbar;
    private TextView toolbar_title,right_text;
    private ImageView toolbar_left,toolbar_right;
    private final ViewGroup mRootview;
    /**
     * Null until setToolbarListener is called; onClick ignores taps while it stays null.
     */
    ToolBarListener toolbarlinstener;

    public interface ToolBarListener{
        void onLeftClick();
        void onRightClick();
    }
    public ToolBarHelper(Toolbar toolbar){
        // A null toolbar fails immediately with a message instead of failing later inside
        // findViewById.
        if (toolbar == null) {
            throw new NullPointerException("Toolbar becant null");
        }
        // findViewById also matches the given view itself when its id is R.id.toolbar. Each child
        // id must exist in that layout, or the setOnClickListener calls below throw.
        mToolbar = (Toolbar) toolbar.findViewById(R.id.toolbar);
        mRootview = (ViewGroup) mToolbar.getParent();
        // Clears the built-in title so that only the toolbar_tittle view shows text.
        mToolbar.setTitle("");
        toolbar_left = (ImageView) mToolbar.findViewById(R.id.toolbar_left);
        toolbar_right = (ImageView) mToolbar.findViewById(R.id.toolbar_right);
        toolbar_title = (TextView) mToolbar.findViewById(R.id.toolbar_tittle);
        right_text= (TextView) mToolbar.findViewById(R.id.right_text);
        toolbar_left.setOnClickListener(this);
        toolbar_right.setOnClickListener(this);
        right_text.setOnClickListener(this);
    }

    public ToolBarHelper setTittle(String tittle){
        mToolbar.setTitle("");
        // A null title becomes empty text.
        toolbar_title.setText(tittle==null?"":tittle);
        return this;
    }
    /**
     * Takes a color value such as 0xFFFFFFFF, not a resource id.
     */
    public ToolBarHelper setTittleColor(@Size(min = 1) int titleColor){
        toolbar_title.setTextColor(titleColor);
        return this;
    }
    public ToolBarHelper setLeftDrawable(int  idResource){
        toolbar_left.setImageResource(idResource);
        return this;
    }
    /**
     * Switches the right side to the icon by hiding right_text.
     */
    public ToolBarHelper setRightDrawable(int  idResource){
        toolbar_right.setImageResource(idResource);
        right_text.setVisibility(View.GONE);
        toolbar_right.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * Color.parseColor accepts forms like #RRGGBB and throws IllegalArgumentException for an
     * unknown format.
     */
    public ToolBarHelper setBackgroundColor(@Size(min=1) String backgroundColor){
        mToolbar.setBackgroundColor(Color.parseColor(backgroundColor));
        return this;
    }
    /**
     * This overload takes a color resource id and applies it as a background resource.
     */
    public ToolBarHelper setBackgroundColor(@ColorRes int backgroundColor){
        mToolbar.setBackgroundResource(backgroundColor);
        return this;
    }
    /**
     * Switches the right side to text by hiding the right icon.
     */
    public ToolBarHelper setRightText(String text){
        right_text.setText(text);
        right_text.setVisibility(View.VISIBLE);
        toolbar_right.setVisibility(View.GONE);
        return this;
    }

    public void Build(){

    }

    @Override
    public void onClick(View view) {
        if(toolbarlinstener!=null) {
            int viewId = view.getId();
            if (R.id.toolbar_left == viewId) {
                toolbarlinstener.onLeftClick();

            } else if (R.id.toolbar_right == viewId) {
                // The right icon and right_text share onRightClick, so the listener cannot tell
                // which one was tapped.
                toolbarlinstener.onRightClick();
            } else if (R.id.right_text == viewId) {
                toolbarlinstener.onRightClick();
            }
        }
    }
    /**
     * Returns this so it can be used within a setter chain.
     */
    public ToolBarHelper setToolbarListener(ToolBarListener toolbarlinstener) {
        this.toolbarlinstener = toolbarlinstener;
        return this;
    }


}
