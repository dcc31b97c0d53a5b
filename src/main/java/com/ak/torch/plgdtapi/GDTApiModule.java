/*
 * Reports a fixed module version string and module type code 4 to the base module class.
 */
package com.ak.torch.plgdtapi;

import com.ak.torch.base.d.a;

public class GDTApiModule extends a {
    @Override
    public String onModuleVersion() {
        return "5.17.3157";
    }

    @Override
    public int getModuleType() {
        return 4;
    }
}
