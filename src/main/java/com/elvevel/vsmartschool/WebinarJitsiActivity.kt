/*
 * Declares WebinarJitsiActivity, which reuses JitsiMeetActivity without changes.
 */
package com.elvevel.vsmartschool

import org.jitsi.meet.sdk.JitsiMeetActivity

class WebinarJitsiActivity: JitsiMeetActivity()
