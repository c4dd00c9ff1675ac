// Stand-in for the task library's failure listener (OnFailureListener), called with the task's exception.
package wb;

public interface d_2 {
    void a(Exception e);
}
