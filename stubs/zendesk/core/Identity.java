// Stand-in for the Zendesk support SDK (not served here): who talks to the support desk. See README "Stand-ins".
package zendesk.core;

public interface Identity {
}
