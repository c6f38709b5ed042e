/*
 * Stand-in for the native library "proxy" that jp.dalvavel.core.AppMain loads.
 * Only callApi64mLS, which findModule calls, is here: API 28800 gives the handle of a module
 * loaded in this process, found by name; an API that this stand-in does not know gives 0.
 */
#include <dlfcn.h>
#include <jni.h>
#include <stdint.h>

#define API_FIND_MODULE 28800

JNIEXPORT jlong JNICALL Java_jp_dalvavel_core_AppMain_callApi64mLS(JNIEnv *env, jclass cls,
        jlong tid, jint api, jlongArray lval, jint lcnt, jobjectArray sval, jint scnt)
{
    if (api != API_FIND_MODULE || scnt < 1)
        return 0;
    jstring name = (jstring)(*env)->GetObjectArrayElement(env, sval, 0);
    if (name == NULL)
        return 0;
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    void *module = dlopen(chars, RTLD_LAZY | RTLD_NOLOAD);
    (*env)->ReleaseStringUTFChars(env, name, chars);
    if (module == NULL)
        return 0;
    /* RTLD_NOLOAD still counts a reference: give it back, the module stays loaded. */
    dlclose(module);
    return (jlong)(intptr_t)module;
}
