// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit), which no registry here serves:
// the loading drawables the app puts on its buttons. Not the library; only what the app calls.
package com.github.ybq.android.spinkit.sprite

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/** A set of dots drawn in the bounds, animated by a repeating 0..1 fraction while started. */
abstract class SpriteContainer(private val dots: Int, durationMillis: Long) : Drawable(), Animatable {
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected var fraction = 0f
        private set
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = durationMillis
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { fraction = it.animatedFraction; invalidateSelf() }
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    /** Draws dot [index] of [count] at the current fraction of the animation. */
    protected abstract fun drawDot(canvas: Canvas, index: Int, count: Int)

    override fun draw(canvas: Canvas) {
        for (i in 0 until dots) drawDot(canvas, i, dots)
    }

    override fun start() = animator.start()
    override fun stop() = animator.cancel()
    override fun isRunning() = animator.isRunning
    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
