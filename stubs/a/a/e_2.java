// Stand-in for RxJava 2's FlowableOnSubscribe under the short name the project calls.
package a.a;

public interface e_2<T> {
    void a(d_2<T> emitter);
}
