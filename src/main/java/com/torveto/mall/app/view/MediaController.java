package com.torveto.mall.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torveto.mall.R;

import app.util.CommonUtils;

/**
 * <pre>
 * desc   : 视频播放控制条：播放/暂停、进度条（含缓冲进度）、播放时间/总时长、全屏切换
 * </pre>
 * The bar only reports the user's actions to its MediaControllerListener; the screen drives the
 * player and tells the bar the positions and the play state.
 */
public class MediaController extends FrameLayout {

    /**
     * What the bar asks of the player: positions are in milliseconds.
     */
    public interface MediaControllerListener {
        void pause();

        void start();

        void seekTo(long position);

        void toggleOrientation();
    }

    public ImageView playButton;
    public TextView currentTimeText;
    public SeekBar seekBar;
    public TextView durationText;
    public ImageView fullScreenButton;

    public MediaControllerListener listener;
    public boolean playing;
    // While the user drags the thumb, position updates from the player are not shown.
    public boolean dragging;

    private final Runnable hideRunnable = this::hide;

    public MediaController(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaController(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = View.inflate(context, R.layout.view_media_controller, this);
        playButton = view.findViewById(R.id.view_play);
        currentTimeText = view.findViewById(R.id.view_current_time);
        seekBar = view.findViewById(R.id.view_seek_bar);
        durationText = view.findViewById(R.id.view_duration);
        fullScreenButton = view.findViewById(R.id.view_full_screen);

        playButton.setOnClickListener(v -> onPlayClick());
        fullScreenButton.setOnClickListener(v -> {
            if (listener != null) listener.toggleOrientation();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    currentTimeText.setText(CommonUtils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // Stays on screen while dragged.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (listener != null) listener.seekTo(bar.getProgress());
                show(3000);
            }
        });

        setDuration(0);
        setCurrentPosition(0);
        showPauseState();
    }

    public void setMediaPlayer(MediaControllerListener listener) {
        this.listener = listener;
    }

    private void onPlayClick() {
        if (listener == null) return;
        if (playing) {
            listener.pause();
            showPauseState();
        } else {
            listener.start();
            showPlayState();
        }
    }

    public void setCurrentPosition(int position) {
        if (dragging) return;
        seekBar.setProgress(position);
        currentTimeText.setText(CommonUtils.formatDuration(position));
    }

    public void setDuration(int duration) {
        seekBar.setMax(duration);
        durationText.setText(CommonUtils.formatDuration(duration));
    }

    public void setBufferedPosition(int position) {
        seekBar.setSecondaryProgress(position);
    }

    /**
     * Playing: the button offers pause.
     */
    public void showPlayState() {
        playing = true;
        playButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    /**
     * Paused or stopped: the button offers play.
     */
    public void showPauseState() {
        playing = false;
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * Shows the bar; it hides itself after timeout ms (0 or less keeps it shown).
     */
    public void show(int timeout) {
        setVisibility(View.VISIBLE);
        removeCallbacks(hideRunnable);
        if (timeout > 0) {
            postDelayed(hideRunnable, timeout);
        }
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * A disabled bar ignores the play button and the seek bar; full screen still works.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        playButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }
}
