package defaultpackage;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface Task {
    /**
     * Start the job
     */
    void execute();
}
