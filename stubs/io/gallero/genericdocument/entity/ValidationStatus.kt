// Stand-in for the scanner SDK's native generic-document engine (not in the tree). See README "Stand-ins".
package io.gallero.genericdocument.entity

enum class ValidationStatus { Valid, Invalid, NotValidated }
