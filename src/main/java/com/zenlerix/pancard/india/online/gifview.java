/*
 * Plays an animated GIF from a raw resource as a custom View. Every constructor decodes the
 * resource into a Movie, and onDraw picks a frame from the time elapsed since the first draw. The
 * movie is drawn against the bottom-right corner, and invalidate runs on every frame so the
 * animation keeps going.
 */
package com.zenlerix.pancard.india.online;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class gifview extends View {
    public Movie movie;
    public long movieStart;
    private int gifResource;
    public int getGIFResource(){
        return this.gifResource;
    }
    public void setGIFResource(int resId){
        this.gifResource=resId;
        loadMovie();
    }

    private void loadMovie(){
        try (InputStream stream = this.getContext().getResources().openRawResource(R.raw.gif1)) {
            movie=Movie.decodeStream(stream);
        } catch (IOException e) {
            // The movie is already decoded when closing the stream fails.
        }
    }

    public gifview(Context context)
    {
        super(context);
        this.loadMovie();
    }

    public gifview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.loadMovie();
    }

    public gifview(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.loadMovie();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        super.onDraw(canvas);
        long now=SystemClock.uptimeMillis();
        if (movieStart == 0) {  // first time
            movieStart = now;
        }
        if (this.movie != null) {
            // The time wraps by the movie's duration so playback loops. For example, with
            // movieStart 1000, now 3500 and duration 2000, the result is 2500 % 2000 = 500 ms into
            // the movie.
            int relTime = (int)((now - movieStart) % movie.duration());
            this.movie.setTime(relTime);
            // For example, with a 300x200 view and a 100x50 movie, the movie is drawn at x=200,
            // y=150, so its corner meets the view's corner.
            this.movie.draw(canvas, this.getWidth() - this.movie.width(), this.getHeight() - this.movie.height());
            this.invalidate();
        }
    }
}
