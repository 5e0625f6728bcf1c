// Stand-in for the scanner SDK's native generic-document engine (not in the tree): field kinds common to all documents. See README "Stand-ins".
package io.gallero.genericdocument.entity

enum class CommonFieldType { Id, Surname, GivenNames, BirthDate, ExpiryDate, Photo, Signature }
