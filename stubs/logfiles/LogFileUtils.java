// Stand-in for the report SDK's log-file helper under its second name; the same folder and members as storage.LogFileUtils.
package logfiles;

public class LogFileUtils extends storage.LogFileUtils {
}
