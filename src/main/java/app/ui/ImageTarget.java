/*
 * Built image request: into shows the result in an ImageView, and get returns it as a String.
 */
package app.ui;

import android.widget.ImageView;

import java.util.concurrent.ExecutionException;

public abstract interface ImageTarget
{
  public abstract void into(ImageView imageView);

  public abstract String get() throws InterruptedException, ExecutionException;
}
