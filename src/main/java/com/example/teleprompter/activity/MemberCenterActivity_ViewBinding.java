/*
 * Connects MemberCenterActivity's annotated fields to views found by id under a root view, and
 * routes clicks on six of those views to its viewClick handler. The constructor does every lookup
 * at once and keeps the six clickable views so unbind can detach their listeners. unbind then
 * clears the activity's view references and may be called only once per instance.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;
import com.example.teleprompter.utlis.CircleImageView;

public class MemberCenterActivity_ViewBinding implements Unbinder
{
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private MemberCenterActivity target;
    /**
     * Clickable views kept only so unbind can remove their listeners: view is the first tier card,
     * view2 and view3 the other cards, view4 back, view5 invite, view6 the open button.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    public MemberCenterActivity_ViewBinding(MemberCenterActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source)
    {
        this.target = target;

        // This local shadows the field of the same name, so the field has to be assigned
        // explicitly through this.view.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted description goes into that error message.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        // Views that are both a field and a click target are found first, cast to the field's
        // type, then given a listener.
        view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'viewClick'");
        target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
        this.view = view;
        // The debouncing listener filters rapid repeated clicks before passing the clicked view to
        // viewClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'viewClick'");
        target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
        this.view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'viewClick'");
        target.llThree = Utils.castView(view, R.id.ll_three, "field 'llThree'", LinearLayout.class);
        this.view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.viewClick(v);
            }
        });
        target.tvMouthOne = Utils.findRequiredViewAsType(source, R.id.tv_mouth_one, "field 'tvMouthOne'", TextView.class);
        target.tvOnePrice = Utils.findRequiredViewAsType(source, R.id.tv_one_price, "field 'tvOnePrice'", TextView.class);
        target.tvOriginalPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice_one, "field 'tvOriginalPriceOne'", TextView.class);
        target.tvMouthTwo = Utils.findRequiredViewAsType(source, R.id.tv_mouth_two, "field 'tvMouthTwo'", TextView.class);
        target.tvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tvPriceTwo'", TextView.class);
        target.tvOriginalPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice_two, "field 'tvOriginalPriceTwo'", TextView.class);
        target.tvMouthThree = Utils.findRequiredViewAsType(source, R.id.tv_mouth_three, "field 'tvMouthThree'", TextView.class);
        target.tvPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_price_three, "field 'tvPriceThree'", TextView.class);
        target.tvOriginalPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice_three, "field 'tvOriginalPriceThree'", TextView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.tv_if_member = Utils.findRequiredViewAsType(source, R.id.tv_if_member, "field 'tv_if_member'", TextView.class);
        target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
        target.image_header = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'image_header'", CircleImageView.class);
        // Back, invite and open views have no field on the activity, so only the listener is
        // attached and the view kept for unbind.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'viewClick'");
        this.view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite, "method 'viewClick'");
        this.view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kaitong, "method 'viewClick'");
        this.view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copies the target to a local before nulling the field so the activity's view fields can
        // still be cleared.
        MemberCenterActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycle = null;
        target.llOne = null;
        target.llTwo = null;
        target.llThree = null;
        target.tvMouthOne = null;
        target.tvOnePrice = null;
        target.tvOriginalPriceOne = null;
        target.tvMouthTwo = null;
        target.tvPriceTwo = null;
        target.tvOriginalPriceTwo = null;
        target.tvMouthThree = null;
        target.tvPriceThree = null;
        target.tvOriginalPriceThree = null;
        target.tv_id = null;
        target.tv_if_member = null;
        target.tv_invite_code = null;
        target.image_header = null;

        // Removing the listeners drops the anonymous classes' hold on the activity through target.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
    }
}
