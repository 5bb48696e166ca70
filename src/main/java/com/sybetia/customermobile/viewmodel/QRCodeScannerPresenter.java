/*
 * Backs a QR scanning screen with bindable texts and flags, and forwards torch, settings and back
 * actions to the weakly held QRCodeActivity. While scanning, a self-restarting CountDownTimer
 * animates the status line with growing dots. setScanning and setPaused start, stop and restart
 * that timer, and dotsTimer is the state they share with the animation.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;
import android.os.CountDownTimer;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.QRCodeActivity;

import java.lang.ref.WeakReference;

public class QRCodeScannerPresenter extends BaseObservable {

    private WeakReference<QRCodeActivity> activityRef;

    private String instructionText;
    private String cameraPermissionText;
    private String statusText;

    private CountDownTimer dotsTimer;

    private boolean scanning;
    private boolean torchEnabled;

    private boolean paused;

    /**
     * The two fixed texts are read here, so the activity must be non-null at construction.
     */
    public QRCodeScannerPresenter(QRCodeActivity activity) {
        this.activityRef = new WeakReference<>(activity);

        instructionText = activity.getString(R.string.scanning_instructions);
        cameraPermissionText = activity.getString(R.string.camera_access_required);
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
        notifyPropertyChanged(27);

        // The scanning status text is set first, then replaced by dots as the timer ticks.
        // Stopping cancels the timer but keeps the last status text.
        if(scanning) {
            setStatusText(activityRef.get().getString(R.string.scanning_status_scanning));
            startDotsAnimation();
        } else {
            if(dotsTimer != null) {
                dotsTimer.cancel();
            }
        }
    }

    public boolean isTorchOn() {
        return torchEnabled;
    }

    public void setTorchOn(boolean torchOn) {
        this.torchEnabled = torchOn;
        notifyPropertyChanged(28);

        activityRef.get().toggleTorch(torchOn);
    }

    public String getInstructionText() {
        return instructionText;
    }

    public String getCameraPermissionText() {
        return cameraPermissionText;
    }

    public void setCameraPermissionText(String cameraPermissionText) {
        this.cameraPermissionText = cameraPermissionText;
        notifyPropertyChanged(85);
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
        notifyPropertyChanged(3);
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Resuming cancels the old timer and, while scanning, starts a fresh one, so the dots restart
     * from empty. Nothing happens if no timer was ever started.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        notifyPropertyChanged(84);

        if (dotsTimer != null) {
            // On pause, the timer is cancelled but the reference is kept, so the later resume
            // still sees it and can restart the dots.
            if (paused) {
                dotsTimer.cancel();
            } else {
                dotsTimer.cancel();
                dotsTimer = null;
                if (scanning) {
                    startDotsAnimation();
                }
            }
        }
    }

    public void onGalleryClicked() {
        activityRef.get().openAppSettings();
    }

    public void onBackClicked() {
        activityRef.get().finish();
    }


    /**
     * Each run lasts 1500 ms with a tick every 450 ms, adding one dot per tick, so the text grows
     * to a few dots. onFinish then starts a new timer whose dots begin empty again, looping until
     * cancelled.
     */
    private void startDotsAnimation() {
        dotsTimer = new CountDownTimer(1500, 450) {
            String dots = "";

            @Override
            public void onTick(long l) {
                dots = dots + '.';
                setStatusText(dots);
            }
            @Override
            public void onFinish() {
                QRCodeScannerPresenter.this.startDotsAnimation();
            }
        }.start();
    }
}
