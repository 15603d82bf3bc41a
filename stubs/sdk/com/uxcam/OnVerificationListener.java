// Stand-in for UXCam's verification listener, because no registry serves UXCam: told whether UXCam accepted the app key (the stand-in never verifies, so it is never told).
package com.uxcam;

public interface OnVerificationListener {
    void onVerificationSuccess();

    void onVerificationFailed(String errorMessage);
}
