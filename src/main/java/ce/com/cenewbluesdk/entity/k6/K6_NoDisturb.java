package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

/**
 * One no-disturb period of the summary's list.
 */
public class K6_NoDisturb implements Serializable {
}
