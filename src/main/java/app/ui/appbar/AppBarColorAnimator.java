/*
 * Animator listener that, on each frame, derives a color from the animated fraction and the two
 * state lists' default colors. It applies that color to the shape drawable, tints the app bar's g0
 * when its key matches, and passes it to each lift-on-scroll listener.
 */
package app.ui.appbar;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener
{
	public final AppBarLayout appBar;
	public final ColorStateList startColor;
	public final ColorStateList endColor;
	public final MaterialShapeDrawable shapeDrawable;
	public final Integer tintKey;

	public AppBarColorAnimator(AppBarLayout appBar, ColorStateList startColor, ColorStateList endColor,
	                           MaterialShapeDrawable shapeDrawable, Integer tintKey)
	{
		this.appBar=appBar;
		this.startColor=startColor;
		this.endColor=endColor;
		this.shapeDrawable=shapeDrawable;
		this.tintKey=tintKey;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator)
	{
		ArrayList onOffsetChangedListeners=appBar.c0;

		// The animator must produce Float values, such as one made with ValueAnimator.ofFloat, or
		// this cast throws ClassCastException. Only the default colors are used, so state-specific
		// colors never apply.
		float fraction=(float)animator.getAnimatedValue();
		int color=MaterialColors.b(startColor.getDefaultColor(), fraction, endColor.getDefaultColor());
		shapeDrawable.j(ColorStateList.valueOf(color));
		if(appBar.g0 != null)
		{
			Integer mSurfaceColorKey=appBar.h0;
			// equals compares Integer values, so separately boxed keys holding the same number
			// still match; a null tintKey never matches.
			if(mSurfaceColorKey != null && mSurfaceColorKey.equals(this.tintKey))
				appBar.g0.setTint(color);
		}

		if(onOffsetChangedListeners.isEmpty())
			return;

		for(Object listener : onOffsetChangedListeners)
		{
			// When shapeDrawable.a.c is null no listener receives the color; each call passes 0 as
			// its first argument.
			if(shapeDrawable.a.c != null)
				((AppBarLayout.LiftOnScrollListener)listener).onUpdate(0, color);
		}
	}
}
