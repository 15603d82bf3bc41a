// Stand-in for Branch's error type, because no registry serves Branch: what went wrong in a session or a link.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
