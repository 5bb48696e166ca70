// Stands in for the VersionMatcher of com.versioning.semver (a library no registry serves). It
// tells whether a version satisfies a requirement: "=", ">", ">=", "<", "<=" and a version, or a
// bare version, which (like an x-range) matches every version that starts with the parts it gives
// ("2.3" matches "2.3.0" and "2.3.7", not "2.31"). LOOSE parsing allows a leading "v", missing
// minor or patch numbers and a pre-release or build suffix (ignored).
package com.versioning.semver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionMatcher {

    public enum Mode {
        LOOSE
    }

    private static final Pattern LOOSE_VERSION = Pattern.compile("^\\s*[vV=]?\\s*(\\d+(?:\\.\\d+){0,2})(?:[-+].*)?\\s*$");
    private static final Pattern REQUIREMENT = Pattern.compile("^\\s*(>=|<=|>|<|=)?\\s*(.*)$");

    private final List<Integer> version;

    public VersionMatcher(String version, Mode mode) {
        this.version = parse(version);
    }

    /** @return whether the version satisfies the requirement; false for a requirement that does not parse */
    public boolean matches(String requirement) {
        Matcher matcher = REQUIREMENT.matcher(requirement == null ? "" : requirement);
        List<Integer> wanted;
        try {
            wanted = matcher.matches() ? parse(matcher.group(2)) : null;
        } catch (IllegalArgumentException e) {
            wanted = null;
        }
        if (wanted == null) {
            return false;
        }
        String operator = matcher.group(1);
        if (operator == null) {
            return compare(version.subList(0, Math.min(version.size(), wanted.size())), wanted) == 0;
        }
        int order = compare(version, wanted);
        switch (operator) {
            case ">=":
                return order >= 0;
            case "<=":
                return order <= 0;
            case ">":
                return order > 0;
            case "<":
                return order < 0;
            default:
                return order == 0;
        }
    }

    /** Missing minor and patch numbers count as 0 when comparing. */
    private static int compare(List<Integer> left, List<Integer> right) {
        for (int i = 0; i < 3; i++) {
            int a = i < left.size() ? left.get(i) : 0;
            int b = i < right.size() ? right.get(i) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    private static List<Integer> parse(String text) {
        Matcher matcher = LOOSE_VERSION.matcher(text == null ? "" : text);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid version: " + text);
        }
        List<Integer> parts = new ArrayList<>();
        for (String part : matcher.group(1).split("\\.")) {
            parts.add(Integer.parseInt(part));
        }
        return parts;
    }
}
