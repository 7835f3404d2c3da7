// Stand-in for RxJava 2's Consumer under the short name the project calls.
package a.a.d;

public interface d<T> {
    void a(T value);
}
