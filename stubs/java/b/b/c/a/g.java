// Stand-in for the Huawei Mobile Services success listener (b.b.c.a.g as the app imports it): no registry serves HMS.
package b.b.c.a;

public interface g<T> {
    void onSuccess(T result);
}
