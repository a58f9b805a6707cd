/*
 * Holds the parsed reverse geocoding answer. Gson matches JSON keys to field names, so the
 * snake_case names must stay exactly as the keys. There are no setters, and a field stays null
 * when its key is missing from the answer.
 */
package com.braviza.haifit.entity;

import java.util.List;

/**
 * Gson form of a Google reverse geocoding answer, with only the parts the app reads.
 */
public class GoogleLocation {

    private PlusCodeBean plus_code;
    private List<ResultsBean> results;

    public PlusCodeBean getPlus_code() {
        return plus_code;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class PlusCodeBean {
        private String global_code;

        public String getGlobal_code() {
            return global_code;
        }
    }

    public static class ResultsBean {
        private List<AddressComponentsBean> address_components;

        public List<AddressComponentsBean> getAddress_components() {
            return address_components;
        }

        public static class AddressComponentsBean {
            private String long_name;
            /**
             * Tags that tell what kind of place a component is, such as a locality or a country;
             * one component can carry several.
             */
            private List<String> types;

            public String getLong_name() {
                return long_name;
            }

            public List<String> getTypes() {
                return types;
            }
        }
    }
}
