/*
 * Callback receiving a string and a dead flag when a position changes.
 */
package app.enummap.mixed

interface PositionChangeListener{
    fun onPositionChanged(s:String,dead:Boolean)
}
