// Stand-in for the video snapshot of CameraView 2.7.2 (com.otaliastudios.cameraview), which is served
// and otherwise used as is: opening, closing, facing and mode run in the real library on Robolectric's
// camera. A snapshot needs the GL preview surface and MediaCodec, which the JVM lacks, so the real one
// never starts there. This view (named by activity_shoot_prompt) stands in for that part only:
// takeVideoSnapshot creates the file, empty, and stopVideo hands it to the listeners' onVideoTaken,
// as the library does when a recording ends.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;

import java.io.File;
import java.io.IOException;

public class JvmCameraView extends CameraView {
    private File recording;

    public JvmCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void takeVideoSnapshot(File file) {
        if (recording != null) return;
        try {
            file.createNewFile();
        } catch (IOException e) {
            mCameraCallbacks.dispatchError(new CameraException(e, CameraException.REASON_VIDEO_FAILED));
            return;
        }
        recording = file;
    }

    @Override
    public boolean isTakingVideo() {
        return recording != null;
    }

    @Override
    public void stopVideo() {
        if (recording == null) return;
        VideoResult.Stub result = new VideoResult.Stub();
        result.file = recording;
        result.isSnapshot = true;
        result.facing = getFacing();
        result.endReason = VideoResult.REASON_USER;
        recording = null;
        mCameraCallbacks.dispatchOnVideoTaken(result);
    }
}
