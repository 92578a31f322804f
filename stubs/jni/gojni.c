/*
 * Stand-in for the native VPN core behind cymetix.Cymetix (a Go engine shipped only with the
 * device app). No VPN engine is rebuilt: it implements just the natives the app calls, so that
 * SoliVPNService can start and stop. The start keeps the packet flow and session callback it is
 * given and answers 0 (started); packets from the tun device are dropped.
 */
#include <jni.h>

static jobject packet_flow;
static jobject session_callback;

JNIEXPORT void JNICALL Java_cymetix_Cymetix__1init(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_cymetix_Cymetix_setDevInfo(JNIEnv *env, jclass cls, jstring info,
        jstring extra_info, jlong value, jboolean flag) {
}

JNIEXPORT jlong JNICALL Java_cymetix_Cymetix_startSocksWithPacketTunMode(JNIEnv *env, jclass cls,
        jobject flow, jobject callback, jstring uid, jstring token, jstring device_id,
        jlong socks_port, jstring server, jlong proto) {
    if (packet_flow != NULL) {
        (*env)->DeleteGlobalRef(env, packet_flow);
        (*env)->DeleteGlobalRef(env, session_callback);
    }
    packet_flow = (*env)->NewGlobalRef(env, flow);
    session_callback = (*env)->NewGlobalRef(env, callback);
    return 0;
}

JNIEXPORT void JNICALL Java_cymetix_Cymetix_inputIPPacketFromTun(JNIEnv *env, jclass cls,
        jbyteArray packet) {
}

JNIEXPORT void JNICALL Java_cymetix_Cymetix_stopSocksWithPacketTunMode(JNIEnv *env, jclass cls) {
    if (packet_flow != NULL) {
        (*env)->DeleteGlobalRef(env, packet_flow);
        (*env)->DeleteGlobalRef(env, session_callback);
        packet_flow = NULL;
        session_callback = NULL;
    }
}
