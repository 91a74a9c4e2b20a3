/*
 * Holds one progress-bar segment: its live drawn Rect, the x it fills to (maxX), its colours and
 * its durations. WorkoutProgressView reads these fields directly to draw, and an ObjectAnimator
 * drives the rect's right edge through the currentX accessors.
 */
package com.dradatro.android.sixpack.layout;

import android.graphics.Color;
import android.graphics.Rect;

/**
 * Class representing a Rectangle that portrays a set of an activity.
 */
public final class SetRect {
  
  private int duration;
  final WorkoutProgressView owner;
  public final Rect rect;
  public int maxX;
  public final int color;
  public final int seperatorColor;
  public int remainingDuration;
  
  
  public SetRect(WorkoutProgressView owner, int rectLeft, int rectTop, int rectRight, int rectBottom , int color, int seperatorColor, int duration) {
    this.owner = owner;
    // The rect starts with zero width. rectRight is kept only as the fill target maxX.
    this.rect = new Rect(rectLeft, rectTop, rectLeft, rectBottom);
    this.duration = duration;
    this.remainingDuration = duration;
    this.maxX = rectRight;
    this.seperatorColor = seperatorColor;
    this.color = color;
  }
  
  /**
   * duration stays 0 here, so resetRect also sets remainingDuration to 0.
   */
  public SetRect(WorkoutProgressView owner) {
    this.owner = owner;
    this.maxX = 0;
    this.rect = new Rect();
    this.remainingDuration = 0;
    this.color = Color.BLACK;
    this.seperatorColor = Color.WHITE;
  }
  
  /**
   * Setter for the animated "currentX" property, changing only the right edge.
   */
  public final void setCurrentX(int x) {
    this.rect.set(this.rect.left, this.rect.top, x, this.rect.bottom);
  }
  
  public final int getCurrentX() {
    return this.rect.right;
  }
  
  public final void resetRect() {
    this.rect.set(this.rect.left, this.rect.top, this.rect.left, this.rect.bottom);
    // Restores the full duration, so the next animation runs the whole set again.
    this.remainingDuration = this.duration;
  }
  
  public final void fillRect() {
    this.rect.set(this.rect.left, this.rect.top, this.maxX, this.rect.bottom);
  }
  
}
