// Stand-in for UXCam's environment setting, because no registry serves UXCam: which environment a session belongs to.
package com.uxcam.env;

public enum Environment {
    RELEASE
}
