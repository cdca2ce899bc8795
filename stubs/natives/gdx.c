/* Stand-in for libGDX 0.9.9's native library (libgdx.so) on Linux aarch64, where no build of it exists.
 * Built by gcc in the pom's aarch64 profile onto the test classpath as /libgdx.so. Holds only the natives
 * that run under the device stand-in; PNG/JPEG decoding is Debian's stb_image (libstb-dev). */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#define STB_IMAGE_IMPLEMENTATION
#define STBI_NO_STDIO
#include <stb/stb_image.h>

#define FN(cls, name) JNICALL Java_com_badlogic_gdx_##cls##_##name

/* com.badlogic.gdx.utils.BufferUtils */
JNIEXPORT jobject FN(utils_BufferUtils, newDisposableByteBuffer)(JNIEnv *env, jclass c, jint n) {
	return (*env)->NewDirectByteBuffer(env, calloc(n > 0 ? n : 1, 1), n);
}

JNIEXPORT void FN(utils_BufferUtils, freeMemory)(JNIEnv *env, jclass c, jobject buf) {
	free((*env)->GetDirectBufferAddress(env, buf));
}

JNIEXPORT void FN(utils_BufferUtils, copyJni___3FLjava_nio_Buffer_2II)(JNIEnv *env, jclass c, jfloatArray src,
		jobject dst, jint numFloats, jint offset) {
	(*env)->GetFloatArrayRegion(env, src, offset, numFloats, (jfloat *) (*env)->GetDirectBufferAddress(env, dst));
}

/* com.badlogic.gdx.math.Matrix4: column-major 4x4 float matrices */
#define M(m, r, c) (m)[(r) + 4 * (c)]

static void mul(float *a, const float *b) {
	float t[16];
	for (int r = 0; r < 4; r++)
		for (int c = 0; c < 4; c++)
			M(t, r, c) = M(a, r, 0) * M(b, 0, c) + M(a, r, 1) * M(b, 1, c) + M(a, r, 2) * M(b, 2, c) + M(a, r, 3) * M(b, 3, c);
	memcpy(a, t, sizeof t);
}

static int inv(float *m) {
	float t[16], det;
	t[0] = m[5]*m[10]*m[15] - m[5]*m[11]*m[14] - m[9]*m[6]*m[15] + m[9]*m[7]*m[14] + m[13]*m[6]*m[11] - m[13]*m[7]*m[10];
	t[4] = -m[4]*m[10]*m[15] + m[4]*m[11]*m[14] + m[8]*m[6]*m[15] - m[8]*m[7]*m[14] - m[12]*m[6]*m[11] + m[12]*m[7]*m[10];
	t[8] = m[4]*m[9]*m[15] - m[4]*m[11]*m[13] - m[8]*m[5]*m[15] + m[8]*m[7]*m[13] + m[12]*m[5]*m[11] - m[12]*m[7]*m[9];
	t[12] = -m[4]*m[9]*m[14] + m[4]*m[10]*m[13] + m[8]*m[5]*m[14] - m[8]*m[6]*m[13] - m[12]*m[5]*m[10] + m[12]*m[6]*m[9];
	t[1] = -m[1]*m[10]*m[15] + m[1]*m[11]*m[14] + m[9]*m[2]*m[15] - m[9]*m[3]*m[14] - m[13]*m[2]*m[11] + m[13]*m[3]*m[10];
	t[5] = m[0]*m[10]*m[15] - m[0]*m[11]*m[14] - m[8]*m[2]*m[15] + m[8]*m[3]*m[14] + m[12]*m[2]*m[11] - m[12]*m[3]*m[10];
	t[9] = -m[0]*m[9]*m[15] + m[0]*m[11]*m[13] + m[8]*m[1]*m[15] - m[8]*m[3]*m[13] - m[12]*m[1]*m[11] + m[12]*m[3]*m[9];
	t[13] = m[0]*m[9]*m[14] - m[0]*m[10]*m[13] - m[8]*m[1]*m[14] + m[8]*m[2]*m[13] + m[12]*m[1]*m[10] - m[12]*m[2]*m[9];
	t[2] = m[1]*m[6]*m[15] - m[1]*m[7]*m[14] - m[5]*m[2]*m[15] + m[5]*m[3]*m[14] + m[13]*m[2]*m[7] - m[13]*m[3]*m[6];
	t[6] = -m[0]*m[6]*m[15] + m[0]*m[7]*m[14] + m[4]*m[2]*m[15] - m[4]*m[3]*m[14] - m[12]*m[2]*m[7] + m[12]*m[3]*m[6];
	t[10] = m[0]*m[5]*m[15] - m[0]*m[7]*m[13] - m[4]*m[1]*m[15] + m[4]*m[3]*m[13] + m[12]*m[1]*m[7] - m[12]*m[3]*m[5];
	t[14] = -m[0]*m[5]*m[14] + m[0]*m[6]*m[13] + m[4]*m[1]*m[14] - m[4]*m[2]*m[13] - m[12]*m[1]*m[6] + m[12]*m[2]*m[5];
	t[3] = -m[1]*m[6]*m[11] + m[1]*m[7]*m[10] + m[5]*m[2]*m[11] - m[5]*m[3]*m[10] - m[9]*m[2]*m[7] + m[9]*m[3]*m[6];
	t[7] = m[0]*m[6]*m[11] - m[0]*m[7]*m[10] - m[4]*m[2]*m[11] + m[4]*m[3]*m[10] + m[8]*m[2]*m[7] - m[8]*m[3]*m[6];
	t[11] = -m[0]*m[5]*m[11] + m[0]*m[7]*m[9] + m[4]*m[1]*m[11] - m[4]*m[3]*m[9] - m[8]*m[1]*m[7] + m[8]*m[3]*m[5];
	t[15] = m[0]*m[5]*m[10] - m[0]*m[6]*m[9] - m[4]*m[1]*m[10] + m[4]*m[2]*m[9] + m[8]*m[1]*m[6] - m[8]*m[2]*m[5];
	det = m[0] * t[0] + m[1] * t[4] + m[2] * t[8] + m[3] * t[12];
	if (det == 0) return 0;
	for (int i = 0; i < 16; i++) m[i] = t[i] / det;
	return 1;
}

static void prj(const float *m, float *v) {
	float w = 1.0f / (v[0] * M(m, 3, 0) + v[1] * M(m, 3, 1) + v[2] * M(m, 3, 2) + M(m, 3, 3));
	float x = (v[0] * M(m, 0, 0) + v[1] * M(m, 0, 1) + v[2] * M(m, 0, 2) + M(m, 0, 3)) * w;
	float y = (v[0] * M(m, 1, 0) + v[1] * M(m, 1, 1) + v[2] * M(m, 1, 2) + M(m, 1, 3)) * w;
	float z = (v[0] * M(m, 2, 0) + v[1] * M(m, 2, 1) + v[2] * M(m, 2, 2) + M(m, 2, 3)) * w;
	v[0] = x; v[1] = y; v[2] = z;
}

JNIEXPORT void FN(math_Matrix4, mul)(JNIEnv *env, jclass c, jfloatArray a, jfloatArray b) {
	float *pa = (*env)->GetPrimitiveArrayCritical(env, a, 0), *pb = (*env)->GetPrimitiveArrayCritical(env, b, 0);
	mul(pa, pb);
	(*env)->ReleasePrimitiveArrayCritical(env, b, pb, JNI_ABORT);
	(*env)->ReleasePrimitiveArrayCritical(env, a, pa, 0);
}

JNIEXPORT jboolean FN(math_Matrix4, inv)(JNIEnv *env, jclass c, jfloatArray a) {
	float *pa = (*env)->GetPrimitiveArrayCritical(env, a, 0);
	int ok = inv(pa);
	(*env)->ReleasePrimitiveArrayCritical(env, a, pa, 0);
	return ok;
}

JNIEXPORT void FN(math_Matrix4, prj___3F_3FIII)(JNIEnv *env, jclass c, jfloatArray mat, jfloatArray vecs,
		jint offset, jint numVecs, jint stride) {
	float *pm = (*env)->GetPrimitiveArrayCritical(env, mat, 0), *pv = (*env)->GetPrimitiveArrayCritical(env, vecs, 0);
	for (int i = 0; i < numVecs; i++) prj(pm, pv + offset + i * stride);
	(*env)->ReleasePrimitiveArrayCritical(env, vecs, pv, 0);
	(*env)->ReleasePrimitiveArrayCritical(env, mat, pm, JNI_ABORT);
}

/* com.badlogic.gdx.graphics.g2d.Gdx2DPixmap. Formats: 1 alpha, 2 luminance+alpha, 3 RGB888, 4 RGBA8888 (stb's
 * channel counts), 5 RGB565, 6 RGBA4444. A pixmap's handle is its pixels' address. Nothing blends: the GPU stand-in
 * shows no pixels. */
static const int bpp[] = { 0, 1, 2, 3, 4, 2, 2 };

static unsigned get_rgba(const unsigned char *p, int f) {
	unsigned v = f >= 5 ? p[0] | p[1] << 8 : 0;
	switch (f) {
	case 1: return 0xffffff00 | p[0];
	case 2: return p[0] * 0x01010100u | p[1];
	case 3: return p[0] << 24 | p[1] << 16 | p[2] << 8 | 0xff;
	case 4: return (unsigned) p[0] << 24 | p[1] << 16 | p[2] << 8 | p[3];
	case 5: return (v >> 11) * 255 / 31 << 24 | (v >> 5 & 63) * 255 / 63 << 16 | (v & 31) * 255 / 31 << 8 | 0xff;
	default: return (v >> 12) * 17 << 24 | (v >> 8 & 15) * 17 << 16 | (v >> 4 & 15) * 17 << 8 | (v & 15) * 17;
	}
}

static void set_rgba(unsigned char *p, int f, unsigned c) {
	unsigned r = c >> 24, g = c >> 16 & 255, b = c >> 8 & 255, a = c & 255, v;
	switch (f) {
	case 1: p[0] = a; return;
	case 2: p[0] = (r * 77 + g * 151 + b * 28) >> 8; p[1] = a; return;
	case 4: p[3] = a; /* fall through */
	case 3: p[0] = r; p[1] = g; p[2] = b; return;
	case 5: v = (r >> 3) << 11 | (g >> 2) << 5 | b >> 3; break;
	default: v = (r >> 4) << 12 | (g >> 4) << 8 | (b >> 4) << 4 | a >> 4; break;
	}
	p[0] = v; p[1] = v >> 8;
}

typedef struct { int w, h, f; } header;
#define HEADER(pixels) ((header *) (pixels) - 1)

static unsigned char *pixmap(int w, int h, int f) {
	header *hd = malloc(sizeof(header) + (size_t) w * h * bpp[f]);
	hd->w = w; hd->h = h; hd->f = f;
	return (unsigned char *) (hd + 1);
}

static jobject wrap(JNIEnv *env, jlongArray nativeData, unsigned char *pixels) {
	header *hd = HEADER(pixels);
	jlong data[4] = { (jlong) (intptr_t) pixels, hd->w, hd->h, hd->f };
	(*env)->SetLongArrayRegion(env, nativeData, 0, 4, data);
	return (*env)->NewDirectByteBuffer(env, pixels, (jlong) hd->w * hd->h * bpp[hd->f]);
}

JNIEXPORT void FN(graphics_g2d_Gdx2DPixmap, setBlend)(JNIEnv *env, jclass c, jint blend) {}

JNIEXPORT void FN(graphics_g2d_Gdx2DPixmap, setScale)(JNIEnv *env, jclass c, jint scale) {}

JNIEXPORT jobject FN(graphics_g2d_Gdx2DPixmap, load)(JNIEnv *env, jclass c, jlongArray nativeData, jbyteArray buffer,
		jint offset, jint len, jint format) {
	int w, h, n;
	jbyte *bytes = (*env)->GetPrimitiveArrayCritical(env, buffer, 0);
	unsigned char *decoded = stbi_load_from_memory((unsigned char *) bytes + offset, len, &w, &h, &n, format);
	(*env)->ReleasePrimitiveArrayCritical(env, buffer, bytes, JNI_ABORT);
	if (!decoded) return 0;
	if (format) n = format;
	unsigned char *pixels = pixmap(w, h, n);
	memcpy(pixels, decoded, (size_t) w * h * n);
	stbi_image_free(decoded);
	return wrap(env, nativeData, pixels);
}

JNIEXPORT jobject FN(graphics_g2d_Gdx2DPixmap, newPixmap)(JNIEnv *env, jclass c, jlongArray nativeData, jint w, jint h,
		jint format) {
	return wrap(env, nativeData, pixmap(w, h, format));
}

JNIEXPORT void FN(graphics_g2d_Gdx2DPixmap, free)(JNIEnv *env, jclass c, jlong pixels) {
	free(HEADER((intptr_t) pixels));
}

JNIEXPORT void FN(graphics_g2d_Gdx2DPixmap, clear)(JNIEnv *env, jclass c, jlong pixels, jint color) {
	header *hd = HEADER((intptr_t) pixels);
	for (int i = 0; i < hd->w * hd->h; i++) set_rgba((unsigned char *) (intptr_t) pixels + i * bpp[hd->f], hd->f, color);
}

JNIEXPORT void FN(graphics_g2d_Gdx2DPixmap, drawPixmap)(JNIEnv *env, jclass c, jlong src, jlong dst, jint srcX,
		jint srcY, jint srcW, jint srcH, jint dstX, jint dstY, jint dstW, jint dstH) {
	header *s = HEADER((intptr_t) src), *d = HEADER((intptr_t) dst);
	for (int y = 0; y < dstH; y++) {
		for (int x = 0; x < dstW; x++) {
			int sx = srcX + x * srcW / dstW, sy = srcY + y * srcH / dstH, dx = dstX + x, dy = dstY + y;
			if (sx < 0 || sy < 0 || sx >= s->w || sy >= s->h || dx < 0 || dy < 0 || dx >= d->w || dy >= d->h) continue;
			set_rgba((unsigned char *) (intptr_t) dst + (dy * d->w + dx) * bpp[d->f], d->f,
					get_rgba((unsigned char *) (intptr_t) src + (sy * s->w + sx) * bpp[s->f], s->f));
		}
	}
}

JNIEXPORT jstring FN(graphics_g2d_Gdx2DPixmap, getFailureReason)(JNIEnv *env, jclass c) {
	return (*env)->NewStringUTF(env, stbi_failure_reason() ? stbi_failure_reason() : "");
}
