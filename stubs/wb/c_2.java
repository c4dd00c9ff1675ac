// Stand-in for the task library's completion listener (OnCompleteListener), called once the task is done.
package wb;

public interface c_2<T> {
    void a(h_2<T> task);
}
