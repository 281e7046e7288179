/*
 * Holding the button records AMR-NB audio from the microphone into a new file named by the current
 * millis, and releasing it stops the recording. Only a release by ACTION_UP whose stop succeeds,
 * with a listener set, hands over the path and length; every other outcome deletes the file. start
 * and stop share recorder, file and startTime, and a null recorder means nothing is recording.
 */
package com.yy.chat.view.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.miriria.base_self_innovate.base_.Constant;

import java.io.File;

/**
 * Records while held, into Constant.USER_VOICE_LOCAL; on release hands the file and its length in
 * seconds to the listener. A recording too short to be stopped is thrown away.
 */
public class RecordButton extends AppCompatButton {

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String path, int seconds);
    }

    private OnFinishedRecordListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL passes false, so a gesture taken over by a parent view throws its
                // recording away.
                stop(event.getAction() == MotionEvent.ACTION_UP);
                break;
        }
        // Consuming every event, including DOWN, is what makes the button receive the later UP or
        // CANCEL.
        return true;
    }

    private void start() {
        setText("松开 结束");
        // Creates the folder when it is missing; the result is ignored, and a failure shows up
        // later in prepare.
        new File(Constant.USER_VOICE_LOCAL).mkdirs();
        file = new File(Constant.USER_VOICE_LOCAL, System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            // After a failure the recorder is released and cleared, so the following stop only
            // resets the label.
            recorder.release();
            recorder = null;
        }
    }

    private void stop(boolean send) {
        setText("按住 说话");
        if (recorder == null) return;
        try {
            // stop throws when no valid audio was captured, for example on an immediate release;
            // that recording is then not sent.
            recorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        recorder.release();
        recorder = null;
        // The length is whole seconds, rounded down but at least 1: 2.4 s gives 2, and 0.6 s gives
        // 1.
        int seconds = (int) Math.max(1, (System.currentTimeMillis() - startTime) / 1000);
        if (send && listener != null) {
            listener.onFinishedRecord(file.getAbsolutePath(), seconds);
        } else {
            file.delete();
        }
    }
}
