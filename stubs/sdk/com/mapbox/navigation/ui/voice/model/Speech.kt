// Stand-in for the Mapbox Navigation UI's speech models, because no registry serves the Mapbox Navigation SDK: an announcement's text (no synthesized audio file), and the value or error the speech API hands back.
package com.mapbox.navigation.ui.voice.model

import java.io.File

class SpeechAnnouncement(val announcement: String, val ssmlAnnouncement: String?, val file: File?)

class SpeechValue(val announcement: SpeechAnnouncement)

class SpeechError(val errorMessage: String, val fallback: SpeechAnnouncement)
