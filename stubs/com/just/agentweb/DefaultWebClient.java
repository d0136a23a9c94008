// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): only the members this app uses.
package com.just.agentweb;

public class DefaultWebClient {
    private DefaultWebClient() {
    }

    /** What to do with links to non-web schemes (other apps). */
    public enum OpenOtherPageWays {
        /**
         * Only DISALLOW here; AgentWeb also offers DERECT and ASK.
         */
        DISALLOW
    }
}
