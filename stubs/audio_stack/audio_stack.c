/*
 * Stand-in for the native library audio_stack (libaudio_stack.so) that com.mycompany.audio.AudioStack
 * loads; the real one ships with the app's AMR-NB encoder and is not available. Built for the machine it
 * runs on by pom.xml (gcc, JNI headers of the running JDK).
 *
 * encode() reads 8 kHz mono 16-bit little-endian PCM and writes an AMR-NB file in its storage format
 * (RFC 4867: the "#!AMR\n" magic, then one frame per 20 ms, that is per 160 samples). It has no speech
 * coder: every frame is a NO_DATA frame (frame type 15), so the file keeps the recording's length and
 * plays as silence.
 */
#include <jni.h>
#include <stdio.h>

#define SAMPLES_PER_FRAME 160
#define NO_DATA_FRAME 0x7C /* frame type 15, quality bit set */

JNIEXPORT jint JNICALL Java_com_mycompany_audio_AudioStack_init(JNIEnv *env, jclass cls)
{
	return 0;
}

/* 0 on success, -1 when the PCM file can't be read, -2 when the AMR file can't be written, -3 on bad arguments. */
JNIEXPORT jint JNICALL Java_com_mycompany_audio_AudioStack_encode(JNIEnv *env, jclass cls, jstring pcmPath, jstring amrPath)
{
	const char *pcm, *amr;
	FILE *in, *out;
	unsigned char block[SAMPLES_PER_FRAME * 2];
	size_t n;
	jint ret = 0;

	if (pcmPath == NULL || amrPath == NULL)
		return -3;
	pcm = (*env)->GetStringUTFChars(env, pcmPath, NULL);
	amr = (*env)->GetStringUTFChars(env, amrPath, NULL);
	in = fopen(pcm, "rb");
	if (in == NULL) {
		ret = -1;
	} else {
		out = fopen(amr, "wb");
		if (out == NULL) {
			ret = -2;
		} else {
			fputs("#!AMR\n", out);
			while ((n = fread(block, 1, sizeof(block), in)) > 0)
				fputc(NO_DATA_FRAME, out);
			if (fclose(out) != 0)
				ret = -2;
		}
		fclose(in);
	}
	(*env)->ReleaseStringUTFChars(env, pcmPath, pcm);
	(*env)->ReleaseStringUTFChars(env, amrPath, amr);
	return ret;
}
