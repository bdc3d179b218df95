/*
 * Part of the start command: runs a Robolectric class (PhoneSession) with standard input and output
 * attached; failures go to standard error; exit code 0 when it passed.
 */
package stubs.phone;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class RunUnderRobolectric {
    public static void main(String[] args) throws Exception {
        Result result = JUnitCore.runClasses(Class.forName(args[0]));
        for (Failure f : result.getFailures()) System.err.println(f.getTestHeader() + ": " + f.getTrace());
        System.exit(result.wasSuccessful() && result.getRunCount() > 0 ? 0 : 1);
    }
}
