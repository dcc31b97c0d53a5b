// Stand-in for the component runtime that hosts this component (no registry serves it): only what the component calls.
package com.taobao.weex.ui.action;

public class BasicComponentData {
    private final String ref;

    public BasicComponentData(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }
}
