/*
 * Stand-in for the configuration tool's native scan library (cujposconfiguratorlinux64 on x86_64,
 * cujposconfiguratorlinuxARM64 on aarch64): the JNI side of 002_cu's com.cu.config.nat. Only the
 * natives the tool calls; each returns a new RetData filled through its setters.
 *   getCOMPorts        the serial ports of this machine: ttyUSB*, ttyACM*, and ttyS* with a UART.
 *   getUSBDevices,     the USB printers by serial number. There is no USB printer here, so these
 *   getVirtualCOMPorts are the serial numbers of the setting cujpos.usb.map / CUJPOS_USB_MAP
 *                      ("SERIAL=HOST:PORT,SERIAL2=/dev/ttyX", the map nativef.c opens them by).
 *   getETHDevices(ms)  tries a TCP connect within ms to each address of the setting cujpos.eth /
 *                      CUJPOS_ETH ("host:port,host:port", default 127.0.0.1:9100, the stand-in
 *                      printer) and lists those that answer. It never scans a network.
 *   getAPIVersion      strData1 = the stand-in's version.
 * Settings: the Java system property, else the environment variable.
 */
#include <jni.h>
#include <dirent.h>
#include <errno.h>
#include <netdb.h>
#include <poll.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define MAX 64

/* The system property prop, else the environment variable env, else def; copied into buf. */
static void setting(JNIEnv *env, const char *prop, const char *var, const char *def, char *buf, size_t size)
{
	jclass s = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, s, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring v = (*env)->CallStaticObjectMethod(env, s, get, (*env)->NewStringUTF(env, prop));
	const char *c = v ? (*env)->GetStringUTFChars(env, v, NULL) : getenv(var);
	snprintf(buf, size, "%s", c ? c : def);
	if (v) (*env)->ReleaseStringUTFChars(env, v, c);
}

static jobject make(JNIEnv *env, jclass c)
{
	return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

static void set_str(JNIEnv *env, jobject o, const char *field, const char *value)
{
	jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), field, "Ljava/lang/String;");
	(*env)->SetObjectField(env, o, f, (*env)->NewStringUTF(env, value));
}

/* A new RetData given the n items through its setter, e.g. Set_comPortArray(COMPort[]). */
static jobject result(JNIEnv *env, const char *setter, jclass c, const char *cls, jobject *items, int n)
{
	char sig[96];
	jclass r = (*env)->FindClass(env, "com/cu/config/RetData");
	jobject ret = make(env, r);
	jobjectArray a = (*env)->NewObjectArray(env, n, c, NULL);
	for (int i = 0; i < n; i++) (*env)->SetObjectArrayElement(env, a, i, items[i]);
	snprintf(sig, sizeof sig, "([L%s;)V", cls);
	(*env)->CallVoidMethod(env, ret, (*env)->GetMethodID(env, r, setter, sig), a);
	return ret;
}

JNIEXPORT jobject JNICALL Java_com_cu_config_nat_getCOMPorts(JNIEnv *env, jclass k)
{
	const char *cls = "com/cu/config/COMPort";
	jclass c = (*env)->FindClass(env, cls);
	jobject items[MAX];
	int n = 0;
	char path[320];
	struct dirent *e;
	DIR *d = opendir("/sys/class/tty");
	(*env)->EnsureLocalCapacity(env, MAX + 16);
	while (d && (e = readdir(d)) && n < MAX) {
		int uart = 0; /* a ttyS port has a UART when its type is not 0 (unknown) */
		if (!strncmp(e->d_name, "ttyS", 4)) {
			snprintf(path, sizeof path, "/sys/class/tty/%s/type", e->d_name);
			FILE *t = fopen(path, "r");
			if (t) { if (fscanf(t, "%d", &uart) != 1) uart = 0; fclose(t); }
		}
		if (uart || !strncmp(e->d_name, "ttyUSB", 6) || !strncmp(e->d_name, "ttyACM", 6)) {
			snprintf(path, sizeof path, "/dev/%s", e->d_name);
			items[n] = make(env, c);
			set_str(env, items[n++], "Port", path);
		}
	}
	if (d) closedir(d);
	return result(env, "Set_comPortArray", c, cls, items, n);
}

/* One item of class cls per serial number of the USB map. */
static jobject serials(JNIEnv *env, const char *setter, const char *cls)
{
	jclass c = (*env)->FindClass(env, cls);
	jobject items[MAX];
	int n = 0;
	char buf[2048], *save;
	setting(env, "cujpos.usb.map", "CUJPOS_USB_MAP", "", buf, sizeof buf);
	(*env)->EnsureLocalCapacity(env, MAX + 16);
	for (char *s = strtok_r(buf, ",", &save); s && n < MAX; s = strtok_r(NULL, ",", &save)) {
		s[strcspn(s, "=")] = 0;
		if (!*s) continue;
		items[n] = make(env, c);
		set_str(env, items[n++], "SerialNumber", s);
	}
	return result(env, setter, c, cls, items, n);
}

JNIEXPORT jobject JNICALL Java_com_cu_config_nat_getUSBDevices(JNIEnv *env, jclass k)
{
	return serials(env, "Set_usbDeviceArray", "com/cu/config/USBDevice");
}

JNIEXPORT jobject JNICALL Java_com_cu_config_nat_getVirtualCOMPorts(JNIEnv *env, jclass k)
{
	return serials(env, "Set_virtualCOMDeviceArray", "com/cu/config/VirtualCOMDevice");
}

/* 1 when a TCP connection to host:port is accepted within ms. */
static int answers(const char *host, const char *port, int ms)
{
	struct addrinfo hints = { .ai_socktype = SOCK_STREAM, .ai_flags = AI_NUMERICSERV }, *ai;
	int ok = 0, err = 0, fd;
	socklen_t len = sizeof err;
	if (getaddrinfo(host, port, &hints, &ai)) return 0;
	fd = socket(ai->ai_family, SOCK_STREAM | SOCK_NONBLOCK, 0);
	if (fd >= 0 && (connect(fd, ai->ai_addr, ai->ai_addrlen) == 0 || errno == EINPROGRESS)) {
		struct pollfd p = { .fd = fd, .events = POLLOUT };
		ok = poll(&p, 1, ms) == 1 && !getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len) && !err;
	}
	if (fd >= 0) close(fd);
	freeaddrinfo(ai);
	return ok;
}

JNIEXPORT jobject JNICALL Java_com_cu_config_nat_getETHDevices(JNIEnv *env, jclass k, jint timeout)
{
	const char *cls = "com/cu/config/ETHDevice";
	jclass c = (*env)->FindClass(env, cls);
	jobject items[MAX];
	int n = 0;
	char buf[2048], *save;
	setting(env, "cujpos.eth", "CUJPOS_ETH", "127.0.0.1:9100", buf, sizeof buf);
	(*env)->EnsureLocalCapacity(env, MAX + 16);
	for (char *s = strtok_r(buf, ",", &save); s && n < MAX; s = strtok_r(NULL, ",", &save)) {
		char *port = strrchr(s, ':');
		if (!port) continue;
		*port++ = 0;
		if (!answers(s, port, timeout)) continue;
		items[n] = make(env, c);
		set_str(env, items[n], "IPAddress", s);
		set_str(env, items[n], "DeviceName", port); /* the dialog shows "IPAddress:(DeviceName)" */
		(*env)->SetIntField(env, items[n++], (*env)->GetFieldID(env, c, "IPPort", "I"), atoi(port));
	}
	return result(env, "Set_ethDeviceArray", c, cls, items, n);
}

JNIEXPORT jobject JNICALL Java_com_cu_config_nat_getAPIVersion(JNIEnv *env, jclass k)
{
	jclass r = (*env)->FindClass(env, "com/cu/config/RetData");
	jobject ret = make(env, r);
	(*env)->CallVoidMethod(env, ret, (*env)->GetMethodID(env, r, "Set_strData1", "(Ljava/lang/String;)V"),
		(*env)->NewStringUTF(env, "1.0 (stand-in)"));
	return ret;
}
