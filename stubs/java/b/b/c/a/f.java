// Stand-in for the Huawei Mobile Services failure listener (b.b.c.a.f as the app imports it): no registry serves HMS.
package b.b.c.a;

public interface f {
    void onFailure(Exception e);
}
