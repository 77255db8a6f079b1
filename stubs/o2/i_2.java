// Stand-in for the task-completion source of the Firebase plugins (not served): keeps the result.
package o2;

public class i_2 {
    public Object result;

    public void setResult(Object result) {
        this.result = result;
    }
}
