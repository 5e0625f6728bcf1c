// Stand-in for the Zendesk support SDK (not served here): an identity without name or e-mail. See README "Stand-ins".
package zendesk.core;

public class AnonymousIdentity implements Identity {

    private AnonymousIdentity() {
    }

    public static class Builder {
        public Identity build() {
            return new AnonymousIdentity();
        }
    }
}
