/* Stand-in for the printer's native communication library behind com.cu.services.nat.nativef
 * (built as libjposCUJPOSPrinter64.so / libjposCUJPOSPrinterARM64.so by build-native.sh).
 * Only the natives 001_com calls: TCP and serial I/O, USB serial numbers mapped to a stand-in
 * address, logical-to-visual order of right-to-left runs; the device font renderer is absent.
 * A port or mapped address "HOST:PORT" (not starting with '/') is a TCP connection, else a device path.
 * SetLogType: FILE traces every open/write/read to <log folder>/nativef.log, VIDEO to stderr.
 * Settings (system property, else environment variable):
 *   cujpos.usb.map / CUJPOS_USB_MAP  "SERIAL=HOST:PORT,SERIAL2=/dev/ttyX": USB serial number -> address
 *   cujpos.idle.ms / CUJPOS_IDLE_MS  quiet gap (ms, default 50) that ends a read of unknown length */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <netinet/in.h>
#include <netinet/tcp.h>
#include <poll.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <termios.h>
#include <time.h>
#include <unistd.h>

#define MAXH 64
static struct { int used, fd, sock, rx, tx; } h[MAXH];
static pthread_mutex_t mx = PTHREAD_MUTEX_INITIALIZER;
static FILE *lg;

static long now(void) { struct timespec t; clock_gettime(CLOCK_MONOTONIC, &t); return t.tv_sec * 1000L + t.tv_nsec / 1000000; }

static void fail(JNIEnv *e, const char *what, const char *arg)
{
  char m[512];
  snprintf(m, sizeof m, "%s%s%s: %s", what, arg ? " " : "", arg ? arg : "", strerror(errno));
  (*e)->ThrowNew(e, (*e)->FindClass(e, "java/io/IOException"), m);
}

static void trace(const char *what, int hd, const unsigned char *b, int n)
{
  pthread_mutex_lock(&mx);
  if (lg) {
    fprintf(lg, "[native] %s h=%d n=%d:", what, hd, n);
    for (int i = 0; i < n; i++) fprintf(lg, " %02X", b[i]);
    fprintf(lg, "\n");
    fflush(lg);
  }
  pthread_mutex_unlock(&mx);
}

static const char *setting(JNIEnv *e, const char *prop, const char *env, char *buf, size_t sz)
{
  jclass s = (*e)->FindClass(e, "java/lang/System");
  jmethodID g = (*e)->GetStaticMethodID(e, s, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
  jstring v = (*e)->CallStaticObjectMethod(e, s, g, (*e)->NewStringUTF(e, prop));
  if (!v) return getenv(env);
  const char *c = (*e)->GetStringUTFChars(e, v, NULL);
  snprintf(buf, sz, "%s", c);
  (*e)->ReleaseStringUTFChars(e, v, c);
  return buf;
}

static int put(int fd, int sock)
{
  int hd = -1;
  pthread_mutex_lock(&mx);
  for (int i = 0; i < MAXH && hd < 0; i++)
    if (!h[i].used) { h[i].used = 1; h[i].fd = fd; h[i].sock = sock; h[i].rx = h[i].tx = 1000; hd = i + 1; }
  pthread_mutex_unlock(&mx);
  if (hd < 0) { close(fd); errno = EMFILE; }
  return hd;
}

static int get(int hd) { return hd >= 1 && hd <= MAXH && h[hd - 1].used ? h[hd - 1].fd : -1; }

/* "HOST:PORT" opens a TCP connection (3 s connect timeout), anything else a device path. */
static int open_addr(const char *name, int *sock)
{
  const char *colon = strrchr(name, ':');
  *sock = name[0] != '/' && colon;
  if (!*sock) return open(name, O_RDWR | O_NOCTTY | O_NONBLOCK);
  char host[256], port[16];
  struct addrinfo hints = { .ai_socktype = SOCK_STREAM }, *ai, *a;
  struct timeval tv = { 3, 0 };
  int fd = -1, one = 1;
  snprintf(host, sizeof host, "%.*s", (int)(colon - name), name);
  snprintf(port, sizeof port, "%s", colon + 1);
  if (getaddrinfo(host, port, &hints, &ai)) { errno = EHOSTUNREACH; return -1; }
  for (a = ai; a && fd < 0; a = a->ai_next) {
    fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
    if (fd < 0) continue;
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    if (connect(fd, a->ai_addr, a->ai_addrlen)) { int er = errno; close(fd); fd = -1; errno = er; }
  }
  freeaddrinfo(ai);
  if (fd >= 0) { setsockopt(fd, IPPROTO_TCP, TCP_NODELAY, &one, sizeof one); fcntl(fd, F_SETFL, O_NONBLOCK); }
  return fd;
}

static int mapped(JNIEnv *e, jstring jsn, char *out, size_t sz)
{
  char buf[1024];
  const char *m = setting(e, "cujpos.usb.map", "CUJPOS_USB_MAP", buf, sizeof buf), *sn = (*e)->GetStringUTFChars(e, jsn, NULL);
  size_t k = strlen(sn);
  int found = 0;
  for (const char *p = m; p && *p && !found; p = strchr(p, ',') ? strchr(p, ',') + 1 : NULL)
    if (!strncmp(p, sn, k) && p[k] == '=') { snprintf(out, sz, "%.*s", (int)strcspn(p + k + 1, ","), p + k + 1); found = 1; }
  (*e)->ReleaseStringUTFChars(e, jsn, sn);
  return found;
}

static int setup_tty(int fd, int baud, const char *fmt, int hs)
{
  struct termios t;
  speed_t sp;
  if (!isatty(fd)) return 0;
  switch (baud) {
    case 1200: sp = B1200; break;     case 2400: sp = B2400; break;     case 4800: sp = B4800; break;
    case 9600: sp = B9600; break;     case 19200: sp = B19200; break;   case 38400: sp = B38400; break;
    case 57600: sp = B57600; break;   case 115200: sp = B115200; break; case 230400: sp = B230400; break;
    default: errno = EINVAL; return -1;
  }
  if (tcgetattr(fd, &t)) return -1;
  cfmakeraw(&t);
  cfsetispeed(&t, sp);
  cfsetospeed(&t, sp);
  t.c_cflag &= ~(CSIZE | PARENB | PARODD | CSTOPB | CRTSCTS);
  t.c_cflag |= CLOCAL | CREAD | (fmt[0] == '7' ? CS7 : CS8);
  if (strlen(fmt) > 1 && (fmt[1] == 'E' || fmt[1] == 'O')) t.c_cflag |= PARENB | (fmt[1] == 'O' ? PARODD : 0);
  if (strlen(fmt) > 2 && fmt[2] == '2') t.c_cflag |= CSTOPB;
  if (hs == 1) t.c_cflag |= CRTSCTS;          /* assumed: 0 none, 1 RTS/CTS, 2 XON/XOFF */
  else if (hs == 2) t.c_iflag |= IXON | IXOFF;
  return tcsetattr(fd, TCSANOW, &t);
}

static jint opened(JNIEnv *e, int fd, int sock, const char *name)
{
  int hd = fd < 0 ? -1 : put(fd, sock);
  if (hd < 0) fail(e, "cannot open", name);
  else trace(name, hd, NULL, 0);
  return hd;
}

JNIEXPORT void JNICALL Java_com_cu_services_nat_nativef_SetLogType(JNIEnv *e, jclass c, jint type, jboolean enable, jstring path)
{
  const char *p = path ? (*e)->GetStringUTFChars(e, path, NULL) : NULL;
  char f[1024];
  snprintf(f, sizeof f, "%s/nativef.log", p && *p ? p : ".");
  pthread_mutex_lock(&mx);
  if (lg && lg != stderr) fclose(lg);
  lg = type == 2 ? stderr : type == 1 ? fopen(f, "a") : NULL;   /* 0 none, 1 file in the log folder, 2 console */
  pthread_mutex_unlock(&mx);
  if (p) (*e)->ReleaseStringUTFChars(e, path, p);
}

JNIEXPORT jint JNICALL Java_com_cu_services_nat_nativef_OpenETHERNETDevice(JNIEnv *e, jclass c, jstring ip, jint port)
{
  char name[300];
  const char *s = (*e)->GetStringUTFChars(e, ip, NULL);
  int sock;
  snprintf(name, sizeof name, "%s:%d", s, port);
  (*e)->ReleaseStringUTFChars(e, ip, s);
  int fd = open_addr(name, &sock);
  return opened(e, fd, sock, name);
}

JNIEXPORT jint JNICALL Java_com_cu_services_nat_nativef_OpenRS232DeviceWithSettings(JNIEnv *e, jclass c, jstring port, jint baud, jstring format, jint hs, jboolean option, jint value)
{
  const char *p = (*e)->GetStringUTFChars(e, port, NULL), *f = (*e)->GetStringUTFChars(e, format, NULL);
  int sock, fd = open_addr(p, &sock);
  if (fd >= 0 && setup_tty(fd, baud, f, hs)) { int er = errno; close(fd); fd = -1; errno = er; }
  jint hd = opened(e, fd, sock, p);
  (*e)->ReleaseStringUTFChars(e, port, p);
  (*e)->ReleaseStringUTFChars(e, format, f);
  return hd;
}

JNIEXPORT jint JNICALL Java_com_cu_services_nat_nativef_OpenUSBPrinterFromSN(JNIEnv *e, jclass c, jstring sn)
{
  char addr[512];
  int sock = 0, fd = -1;
  errno = ENODEV;
  if (mapped(e, sn, addr, sizeof addr)) fd = open_addr(addr, &sock);
  else snprintf(addr, sizeof addr, "USB serial number not in cujpos.usb.map");
  return opened(e, fd, sock, addr);
}

JNIEXPORT jstring JNICALL Java_com_cu_services_nat_nativef_GetComPortFromUSBSN(JNIEnv *e, jclass c, jstring sn)
{
  char addr[512];
  return mapped(e, sn, addr, sizeof addr) ? (*e)->NewStringUTF(e, addr) : NULL;
}

JNIEXPORT void JNICALL Java_com_cu_services_nat_nativef_SetTimeoutRX(JNIEnv *e, jclass c, jint hd, jint ms) { if (get(hd) >= 0) h[hd - 1].rx = ms; }

JNIEXPORT void JNICALL Java_com_cu_services_nat_nativef_SetTimeoutTX(JNIEnv *e, jclass c, jint hd, jint ms) { if (get(hd) >= 0) h[hd - 1].tx = ms; }

JNIEXPORT void JNICALL Java_com_cu_services_nat_nativef_ClearPipeRX(JNIEnv *e, jclass c, jint hd)
{
  unsigned char b[4096];
  int fd = get(hd);
  if (fd < 0) return;
  if (!h[hd - 1].sock) tcflush(fd, TCIFLUSH);
  while (read(fd, b, sizeof b) > 0);
}

JNIEXPORT void JNICALL Java_com_cu_services_nat_nativef_ClearPipeTX(JNIEnv *e, jclass c, jint hd)
{
  int fd = get(hd);
  if (fd >= 0 && !h[hd - 1].sock) tcflush(fd, TCOFLUSH);
}

JNIEXPORT jint JNICALL Java_com_cu_services_nat_nativef_WriteToDevice(JNIEnv *e, jclass c, jint hd, jbyteArray data)
{
  int fd = get(hd), n = 0, len = (*e)->GetArrayLength(e, data);
  if (fd < 0) { errno = EBADF; fail(e, "write", NULL); return -1; }
  jbyte *d = (*e)->GetByteArrayElements(e, data, NULL);
  long end = now() + h[hd - 1].tx;
  while (n < len) {
    struct pollfd p = { fd, POLLOUT, 0 };
    long ms = end - now();
    if (ms <= 0 || poll(&p, 1, ms) == 0) { errno = ETIMEDOUT; break; }
    ssize_t k = h[hd - 1].sock ? send(fd, d + n, len - n, MSG_NOSIGNAL) : write(fd, d + n, len - n);
    if (k < 0 && errno != EAGAIN) break;
    if (k > 0) n += k;
  }
  trace("write", hd, (unsigned char *)d, n);
  (*e)->ReleaseByteArrayElements(e, data, d, JNI_ABORT);
  if (n < len) fail(e, "write", NULL);
  return n;
}

/* One int per byte (0..255). len > 0: up to len bytes within the RX timeout; len <= 0: wait the
 * RX timeout for the first byte, then read until the line stays quiet for the idle gap. */
JNIEXPORT jintArray JNICALL Java_com_cu_services_nat_nativef_ReadFromDevice(JNIEnv *e, jclass c, jint hd, jint len)
{
  char buf[32];
  const char *idle = len > 0 ? NULL : setting(e, "cujpos.idle.ms", "CUJPOS_IDLE_MS", buf, sizeof buf);
  int fd = get(hd), n = 0, max = len > 0 ? len : 65536, gap = idle ? atoi(idle) : 50;
  if (fd < 0) { errno = EBADF; fail(e, "read", NULL); return NULL; }
  unsigned char *b = malloc(max);
  long end = now() + h[hd - 1].rx;
  while (n < max) {
    struct pollfd p = { fd, POLLIN, 0 };
    long ms = len > 0 || !n ? end - now() : gap;
    if (ms <= 0 || poll(&p, 1, ms) <= 0) break;
    ssize_t k = read(fd, b + n, max - n);
    if (k == 0 || (k < 0 && errno != EAGAIN)) break;
    if (k > 0) n += k;
  }
  trace("read", hd, b, n);
  jintArray r = (*e)->NewIntArray(e, n);
  jint *v = (*e)->GetIntArrayElements(e, r, NULL);
  for (int i = 0; i < n; i++) v[i] = b[i];
  (*e)->ReleaseIntArrayElements(e, r, v, 0);
  free(b);
  return r;
}

JNIEXPORT void JNICALL Java_com_cu_services_nat_nativef_CloseDevice(JNIEnv *e, jclass c, jint hd)
{
  pthread_mutex_lock(&mx);
  if (get(hd) >= 0) { close(h[hd - 1].fd); h[hd - 1].used = 0; }
  pthread_mutex_unlock(&mx);
  trace("close", hd, NULL, 0);
}

static int rtl(jlong v)
{
  int ch = v & 0xFFFF;
  return !(v & 0xFFFF0000L) && ((ch >= 0x590 && ch < 0x900) || (ch >= 0xFB1D && ch < 0xFE00) || (ch >= 0xFE70 && ch < 0xFF00));
}

/* Items: char code in bits 0-15 (bits 16-31 zero) or a control item (line breaks included), which
 * ends a run. Each run of right-to-left characters, with the spaces between them, is reversed. */
JNIEXPORT jlongArray JNICALL Java_com_cu_services_nat_nativef_ReverseTextRWC(JNIEnv *e, jclass c, jlongArray in)
{
  jsize n = (*e)->GetArrayLength(e, in);
  jlong *v = (*e)->GetLongArrayElements(e, in, NULL);
  for (jsize i = 0; i < n; i++) {
    if (!rtl(v[i])) continue;
    jsize last = i;
    for (jsize j = i + 1; j < n && (rtl(v[j]) || (v[j] & 0xFFFFFFFFL) == ' '); j++) if (rtl(v[j])) last = j;
    for (jsize a = i, b = last; a < b; a++, b--) { jlong t = v[a]; v[a] = v[b]; v[b] = t; }
    i = last;
  }
  jlongArray r = (*e)->NewLongArray(e, n);
  (*e)->SetLongArrayRegion(e, r, 0, n, v);
  (*e)->ReleaseLongArrayElements(e, in, v, JNI_ABORT);
  return r;
}

/* No device font renderer here: no glyph is available, so text goes out through its code page. */
JNIEXPORT jboolean JNICALL Java_com_cu_services_nat_nativef_CharAvailable(JNIEnv *e, jclass c, jint a, jint b, jint w, jint ht) { return JNI_FALSE; }

JNIEXPORT jintArray JNICALL Java_com_cu_services_nat_nativef_GetFontDrawBuffer(JNIEnv *e, jclass c, jint a, jint b, jint w, jint ht, jbyteArray info, jint j) { return (*e)->NewIntArray(e, 0); }
